// Stand-in for androidx.core's share intent builder (androidx.core is served as an AAR only):
// builds the ACTION_SEND intent of one stream and its type.
package androidx.core.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class n_2 {

    private final Intent intent = new Intent(Intent.ACTION_SEND);

    private n_2(Activity activity) {
        // androidx.core's builder stores the caller under its own calling-package extras instead.
        intent.putExtra(Intent.EXTRA_PACKAGE_NAME, activity.getPackageName());
    }

    public static n_2 c(Activity activity) {
        return new n_2(activity);
    }

    public n_2 e(Uri stream) {
        intent.putExtra(Intent.EXTRA_STREAM, stream);
        return this;
    }

    public n_2 f(String type) {
        intent.setType(type);
        return this;
    }

    public Intent d() {
        return intent;
    }
}
