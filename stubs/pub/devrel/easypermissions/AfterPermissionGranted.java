// Stand-in for EasyPermissions' pub.devrel.easypermissions.AfterPermissionGranted (the served 3.0.0 lacks
// the API the app calls): marks a method of a result receiver to run once all permissions of the request
// code are granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
