// Stand-in for PermissionsDispatcher (permissions.dispatcher): the served 4.9.2 lacks
// PermissionUtils.getTargetSdkVersion, which the app's dispatcher classes call.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {

    void grant();
}
