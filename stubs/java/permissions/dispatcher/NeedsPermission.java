// Stand-in for PermissionsDispatcher (permissions.dispatcher): the served 4.9.2 lacks
// PermissionUtils.getTargetSdkVersion, which the app's dispatcher classes call.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {

    /**
     * This stub lacks the library's maxSdkVersion element.
     */
    String[] value();
}
