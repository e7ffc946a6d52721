/*
 * Dialog assembled through its nested Builder. The builder inflates a layout and lets callers wire
 * clicks and fill text or image views inside it before the dialog exists; build then picks a
 * constructor by whether a theme was set. Size, cancelability, window animation and gravity are
 * kept as fields and applied to the window only in onCreate, after setContentView, so they take
 * effect when the dialog is first shown. The three OnInflate interfaces are callbacks through
 * which callers customise a child view the builder found.
 */
package com.galnoza.roulian.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomDialog extends Dialog {
    private float width;//宽度
    private float height;//高度
    private boolean cancel;//是否可取消
    private View view;//view
    private Context context;
    private int animStyle;
    private int gravity;
    private int themeResId;//themeId

    /**
     * Used when no theme was set, so Dialog applies its default theme.
     */
    private CustomDialog(Builder builder) {
        super(builder.context);
        this.view = builder.view;
        this.width = builder.width;
        this.height = builder.height;
        this.cancel = builder.cancel;
        this.context = builder.context;
        this.animStyle = builder.animStyle;
        this.themeResId = builder.themeResId;
        this.gravity = builder.gravity;
    }

    /**
     * Used by build when a theme id other than -1 was given; that id goes to Dialog's themed
     * constructor, which styles the window.
     */
    private CustomDialog(Builder builder, int themeResId) {
        super(builder.context, themeResId);
        this.view = builder.view;
        this.width = builder.width;
        this.height = builder.height;
        this.cancel = builder.cancel;
        this.context = builder.context;
        this.animStyle = builder.animStyle;
        themeResId = builder.themeResId;
        this.gravity = builder.gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCanceledOnTouchOutside(cancel);
        setCancelable(cancel);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A height of zero or below, including the builder default of 0, means wrap content. A
        // positive value is truncated to whole pixels, so 320.7 becomes 320; width follows the
        // same rule.
        if (height <= 0) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = (int) this.height;
        }
        if (width <= 0) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = (int) this.width;
        }
        window.setAttributes(lp);
        // 0 means no animation was chosen, which leaves the window's default animation in place.
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
        window.setGravity(gravity);
    }

    /**
     * Builder
     */
    public static final class Builder {
        private float width;
        private float height;
        private boolean cancel;
        private View view;
        private int animStyle;
        private Context context;
        /**
         * -1 marks that no theme was chosen; build checks it to pick the constructor.
         */
        private int themeResId = -1;
        private int gravity;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Inflated without a parent, so the layout params of the resource's root element are not
         * applied. Call this before any method that looks up child views, since they all search
         * this view.
         */
        public Builder view(int res) {
            this.view = LayoutInflater.from(context)
                    .inflate(res, null);
            return this;
        }

        public Builder width(float val) {
            this.width = val;
            return this;
        }

        public Builder height(float val) {
            this.height = val;
            return this;
        }

        public Builder cancel(boolean val) {
            this.cancel = val;
            return this;
        }

        /**
         * Replaces the context used for later inflation and for the dialog itself; a view already
         * inflated keeps the earlier context.
         */
        public Builder context(Context val) {
            this.context = val;
            return this;
        }

        public Builder themeResId(int val) {
            this.themeResId = val;
            return this;
        }

        public Builder gravity(int val) {
            this.gravity = val;
            return this;
        }

        /**
         * contentId must exist in the inflated layout; a missing id yields null and the
         * setOnClickListener call throws.
         */
        public Builder addButtonOnClickListener(int contentId, View.OnClickListener listener) {
            if (view == null) {
                return this;
            }
            View viewButton = view.findViewById(contentId);
            viewButton.setOnClickListener(listener);
            return this;
        }

        /**
         * Sets the text first and then hands the view to the callback, so the callback can still
         * change the text or its styling.
         */
        public Builder inflateTextView(int contentId, String content, OnInflateTextView onInflateTextView) {
            if (view == null) {
                return this;
            }
            TextView textView = view.findViewById(contentId);
            textView.setText(content);
            if (onInflateTextView != null) {
                onInflateTextView.onInflate(textView);
            }
            return this;
        }

        public Builder inflateImageView(int contentID, OnInflateImageView onInflateImageView) {
            if (view == null) {
                return this;
            }
            ImageView imageView = view.findViewById(contentID);
            if (onInflateImageView != null) {
                onInflateImageView.onInflate(imageView);
            }
            return this;
        }

        /**
         *
         * @param id 控件id
         * @param listener 监听
         */
        public Builder addViewOnclick(int id, View.OnClickListener listener) {
            // Unlike the other lookups this has no guard on the inflated view, so view(int) must
            // have been called first.
            View view = this.view.findViewById(id);
            view.setOnClickListener(listener);
            return this;
        }

        public Builder inflateView(int contentID, OnInflateView onInflateView) {
            if (view == null) {
                return this;
            }
            View view1 = view.findViewById(contentID);
            if (onInflateView != null) {
                onInflateView.onInflate(view1);
            }
            return this;
        }

        public Builder addAnim(int val) {
            this.animStyle = val;
            return this;
        }

        /**
         * Captures the builder's current values; setter calls made after this do not reach a
         * dialog already built.
         */
        public CustomDialog build() {
            if (themeResId == -1) {
                return new CustomDialog(this);
            } else {
                return new CustomDialog(this, themeResId);
            }
        }
    }

    public interface OnInflateTextView {
        void onInflate(TextView tvText);
    }

    public interface OnInflateImageView {
        void onInflate(ImageView ivImage);
    }

    public interface OnInflateView {
        void onInflate(View view);
    }


}
