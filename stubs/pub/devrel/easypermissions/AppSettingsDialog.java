// Stand-in for EasyPermissions' pub.devrel.easypermissions.AppSettingsDialog (the served 3.0.0 lacks
// Builder.setNegativeButton(String, DialogInterface.OnClickListener)): a dialog explaining why permissions
// are needed, whose 去设置 opens this app's page in the system settings.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {
    private final Builder builder;

    private AppSettingsDialog(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Activity host = builder.host;
        new AlertDialog.Builder(host)
                .setTitle(builder.title)
                .setMessage(builder.rationale)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike the library, whose dialog opens this settings page for a result
                        // so that onActivityResult later gets the dialog's request code, this stub
                        // uses startActivity, so no result comes back to the caller.
                        host.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", host.getPackageName(), null)));
                    }
                })
                .setNegativeButton(builder.negativeText, builder.negativeListener)
                .setCancelable(false)
                .show();
    }

    public static class Builder {
        private final Activity host;
        private String title = "需要权限";
        private String rationale = "请在设置中打开所需的权限";
        private String negativeText = "取消";
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Activity host) {
            this.host = host;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
