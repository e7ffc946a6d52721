/*
 * Drives the merchant onboarding screens under Robolectric against a fresh MallServer in every
 * test, logging in with a seeded phone number whose stored progress decides which screen opens
 * first. Each test starts with Screens.fresh(), which returns the server the assertions read, and
 * Screens.loginAs(), which returns the first activity shown for that number. The screens come in
 * this order: invite code, business type, city and region, qualification upload and submit, and
 * review status. A finished merchant can then switch or add stores. After each interaction the
 * test checks the next started activity, then fields such as stepNum, reviewStatus and storeCode
 * in server.user(...).
 */
package com.galnoza.roulian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.server.MallServer;
import com.galnoza.roulian.view.CheckingActivity;
import com.galnoza.roulian.view.InviteCodeActivity;
import com.galnoza.roulian.view.LoginActivity;
import com.galnoza.roulian.view.MainActivity;
import com.galnoza.roulian.view.ManageActivity;
import com.galnoza.roulian.view.PostActivity;
import com.galnoza.roulian.view.SelectAreaActivity;
import com.galnoza.roulian.view.SelectAreaNewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Onboarding from login (invite code, business type, store area, qualification, review, switching stores). */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void inviteCodeOpensBusinessType() {
        MallServer server = Screens.fresh();
        Activity invite = Screens.loginAs("13800000010");
        assertTrue(invite instanceof InviteCodeActivity);

        Screens.type(invite, R.id.et_invite_code, "RL2024");
        Screens.tap(invite, R.id.confirmBtn);

        assertTrue(Screens.next(invite) instanceof ManageActivity);
        assertEquals(20, server.stepNum("13800000010"));
        assertEquals("RL2024", server.user("13800000010").getString("inviteCode"));
    }

    @Test
    public void inviteCodeRules() {
        MallServer server = Screens.fresh();
        Activity invite = Screens.loginAs("13800000010");

        Screens.type(invite, R.id.et_invite_code, "NOPE");
        Screens.tap(invite, R.id.confirmBtn);
        // The toast follows the server's answer, so the test waits for it; only after it shows
        // does an empty next-activity queue prove that the bad code blocked navigation.
        Screens.waitFor(() -> "邀请码不存在，请核对后重新输入".equals(Screens.toast()));
        assertNull(shadowOf(invite).getNextStartedActivity());

        // An empty code sends nothing: the server keeps step 10.
        Screens.type(invite, R.id.et_invite_code, "");
        Screens.settle();
        Screens.tap(invite, R.id.confirmBtn);
        assertTrue(Screens.next(invite) instanceof ManageActivity);
        assertEquals(10, server.stepNum("13800000010"));
    }

    @Test
    public void businessTypeOpensAreaSelection() {
        MallServer server = Screens.fresh();
        Activity manage = Screens.loginAs("13800000020");
        assertTrue(manage instanceof ManageActivity);

        Screens.tap(manage, R.id.confirmBtn);
        assertEquals("请选择经营类型", Screens.toast());

        Screens.settle();
        // The click is matched by visible text, so changing that label in the layout or data
        // breaks this step.
        Screens.click(manage, "中小餐饮");
        Screens.tap(manage, R.id.confirmBtn);

        assertTrue(Screens.next(manage) instanceof SelectAreaActivity);
        JSONObject user = server.user("13800000020");
        assertEquals(30, user.getIntValue("stepNum"));
        assertEquals("21", user.getString("channelSid"));
        assertEquals("2", user.getString("channelParentId"));
    }

    @Test
    public void cityAndRegionBindTheStore() {
        MallServer server = Screens.fresh();
        Activity area = Screens.loginAs("13800000030");
        assertTrue(area instanceof SelectAreaActivity);

        // The region list only fills after a city is chosen, so each list is waited on until
        // count() sees rows, rather than clicked at once.
        Screens.waitFor(() -> count(area, R.id.cityRV) > 0);
        Screens.click(area, "上海市");
        Screens.waitFor(() -> count(area, R.id.areaRV) > 0);
        Screens.click(area, "闵行区");
        Screens.tap(area, R.id.next);
        assertTrue(Screens.screenTexts(area).contains("闵行区"));
        // The confirm button is looked up on the dialog rather than on the activity, because it
        // lives in the dialog's own window.
        Screens.tap(Screens.dialog().findViewById(R.id.confirm));

        assertTrue(Screens.next(area) instanceof PostActivity);
        JSONObject user = server.user("13800000030");
        assertEquals("S1002", user.getString("storeCode"));
        assertTrue(user.getJSONArray("stores").contains("S1002"));
        assertEquals(40, user.getIntValue("stepNum"));
        assertEquals(0, user.getIntValue("reviewStatus"));
    }

    @Test
    public void qualificationWithPhotosGoesUnderReview() throws Exception {
        MallServer server = Screens.fresh();
        Application app = RuntimeEnvironment.getApplication();
        // Storage and camera permissions are granted before the screen opens, so the photo flow
        // runs as if the user had already allowed them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity post = Screens.loginAs("13800000040");
        assertTrue(post instanceof PostActivity);

        Screens.type(post, R.id.et_name, "张江菜馆");
        Screens.type(post, R.id.et_address, "祖冲之路 88 号");
        Screens.tap(post, R.id.ll_address);
        Screens.click(post, "确定");
        // Accepting the address picker as it opens fills cityTV; the same choice reaches the
        // server as districtCode 310101, which the end of the test checks.
        assertEquals("上海市上海市黄浦区", ((TextView) post.findViewById(R.id.cityTV)).getText().toString());

        // The add tile opens the bottom sheet; the gallery starts PictureSelector for a result.
        Screens.tap(((RecyclerView) post.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.iv_img));
        Screens.click(post, "从相册选择");
        // picker keeps the started intent and its request code, which receiveResult needs to route
        // the fake selection back to this activity.
        ShadowActivity.IntentForResult picker = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        // The files are written before the LocalMedia entries point at the same cache paths, and
        // their bytes are kept to compare with what the server received.
        byte[][] photos = {image(app, "front.jpg", 1), image(app, "inside.jpg", 2)};
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"front.jpg", "inside.jpg"}) {
            LocalMedia m = new LocalMedia();
            String path = new File(app.getCacheDir(), name).getPath();
            m.setPath(path);
            // Both path and compressPath name the written file and the entry is marked compressed,
            // so either path leads to the same bytes.
            m.setCompressPath(path);
            m.setCompressed(true);
            picked.add(m);
        }
        // putIntentResult packs the list the way the picker would return it, and delivering it
        // with RESULT_OK is what enables the post button checked next.
        shadowOf(post).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        Screens.settle();
        assertTrue(post.findViewById(R.id.tv_btn_post).isEnabled());

        Screens.tap(post, R.id.tv_btn_post);
        Screens.tap(Screens.dialog().findViewById(R.id.confirm));

        assertTrue(Screens.next(post) instanceof CheckingActivity);
        JSONObject user = server.user("13800000040");
        assertEquals(1, user.getIntValue("reviewStatus"));
        assertEquals(40, user.getIntValue("stepNum"));
        assertEquals("S1001", user.getString("storeCode"));
        assertEquals("张江菜馆", user.getString("name"));
        // photoUrl holds the upload keys separated by commas, in no fixed order, so each local
        // photo only has to match some uploaded blob.
        String[] keys = user.getString("photoUrl").split(",");
        assertEquals(2, keys.length);
        List<byte[]> uploaded = new ArrayList<>();
        for (String key : keys) uploaded.add(server.uploaded(key));
        assertTrue(uploaded.stream().anyMatch(b -> java.util.Arrays.equals(b, photos[0])));
        assertTrue(uploaded.stream().anyMatch(b -> java.util.Arrays.equals(b, photos[1])));
        JSONObject address = server.addresses("13800000040").getJSONObject(0);
        assertEquals("310101", address.getString("districtCode"));
        assertEquals("祖冲之路 88 号", address.getString("address"));
    }

    @Test
    public void refusedReviewResubmitsKeptPhotos() {
        MallServer server = Screens.fresh();
        Activity post = Screens.loginAs("13800000043");
        assertTrue(post instanceof PostActivity);
        Screens.waitFor(() -> post.findViewById(R.id.tv_btn_post).isEnabled());
        List<String> texts = Screens.screenTexts(post);
        assertTrue(texts.toString(), texts.contains("门头照片不清晰，请重新上传"));
        assertTrue(texts.toString(), texts.contains("黄浦面馆"));
        assertTrue(texts.toString(), texts.contains("南京东路88号"));

        Screens.tap(post, R.id.tv_btn_post);
        Screens.tap(Screens.dialog().findViewById(R.id.confirm));

        assertTrue(Screens.next(post) instanceof CheckingActivity);
        JSONObject user = server.user("13800000043");
        assertEquals(1, user.getIntValue("reviewStatus"));
        assertEquals("shop-1043.jpg", user.getString("photoUrl"));
        assertEquals(1, user.getJSONArray("addresses").size());
    }

    @Test
    public void reviewStatusShowsSubmittedStore() {
        MallServer server = Screens.fresh();
        Activity checking = Screens.loginAs("13800000041");
        assertTrue(checking instanceof CheckingActivity);

        Screens.waitFor(() -> ((TextView) checking.findViewById(R.id.tv_btn_post)).getText().toString().equals("我知道了"));
        List<String> texts = Screens.screenTexts(checking);
        assertTrue(texts.toString(), texts.contains("徐汇小炒"));
        assertTrue(texts.toString(), texts.contains("上海市上海市徐汇区"));
        assertTrue(texts.toString(), texts.contains("漕溪北路18号"));

        Screens.tap(checking, R.id.tv_btn_post);
        assertTrue(Screens.next(checking) instanceof LoginActivity);
        assertEquals(1, server.reviewStatus("13800000041"));
        assertEquals(40, server.stepNum("13800000041"));
    }

    @Test
    public void switchingStoreFromHome() {
        MallServer server = Screens.fresh();
        Activity main = Screens.loginAs("13800000001");
        assertTrue(main instanceof MainActivity);

        // The address label is empty until the store info has loaded, so tapping it earlier would
        // act on an unfilled screen.
        Screens.waitFor(() -> !((TextView) main.findViewById(R.id.address)).getText().toString().isEmpty());
        Screens.tap(main, R.id.address);
        Activity select = Screens.next(main);
        assertTrue(select instanceof SelectAreaNewActivity);
        // Exactly two rows are expected, one for each store bound to this merchant, before the
        // 上海市闵行区 entry is chosen.
        Screens.waitFor(() -> count(select, R.id.areaRV) == 2);
        Screens.click(select, "上海市闵行区");
        Screens.tap(select, R.id.next);

        assertTrue(Screens.next(select) instanceof MainActivity);
        assertEquals("已切换到上海市闵行区店铺", Screens.toast());
        assertEquals("S1002", server.storeCode("13800000001"));
        // Reading UserInfoHelper shows that the switch also reached the merchant data held in the
        // app, not only the server.
        assertEquals("闵行区", UserInfoHelper.getMerchantInfo().getSaleRegionName());
    }

    @Test
    public void addingStoreFromMineBindsIt() {
        MallServer server = Screens.fresh();
        Activity main = Screens.loginAs("13800000001");
        Screens.tap(main, R.id.mineBtn);
        Screens.settle();
        Screens.tap(main, R.id.fl_change_shop);
        Activity select = Screens.next(main);
        assertTrue(select instanceof SelectAreaNewActivity);

        Screens.tap(select, R.id.ll_add_ship);
        Activity area = Screens.next(select);
        assertTrue(area instanceof SelectAreaActivity);
        Screens.waitFor(() -> count(area, R.id.cityRV) > 0);
        Screens.click(area, "杭州市");
        Screens.waitFor(() -> count(area, R.id.areaRV) > 0);
        Screens.click(area, "西湖区");
        Screens.tap(area, R.id.next);

        assertTrue(Screens.next(area) instanceof PostActivity);
        JSONObject user = server.user("13800000001");
        assertEquals("S3001", user.getString("storeCode"));
        assertEquals(0, user.getIntValue("reviewStatus"));
    }

    /**
     * Returns the number of attached child views of a visible list and 0 for a hidden one, so a
     * list that exists but is not shown counts as empty; the id must name a ViewGroup or the cast
     * fails.
     */
    private static int count(Activity activity, int id) {
        View v = activity.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? ((ViewGroup) v).getChildCount() : 0;
    }

    /**
     * Encodes a 4x4 JPEG of one opaque colour into the cache dir under the given name and returns
     * the file's bytes. The colour is 0xFF000000 OR seed times 0x203040, so seed 1 gives
     * 0xFF203040 and seed 2 gives 0xFF406080, which keeps the two files' bytes different.
     */
    private static byte[] image(Application app, String name, int seed) throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000 | seed * 0x203040);
        File file = new File(app.getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The bytes are read only after try-with-resources has closed the stream, so they are the
        // complete file.
        return Files.readAllBytes(file.toPath());
    }
}
