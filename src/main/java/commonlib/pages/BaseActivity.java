package commonlib.pages;

import android.app.Activity;
import android.widget.Toast;

/**
 * Base of every page: shows short messages as a Toast.
 */
public class BaseActivity extends Activity {
    public void showMessage(int resId) {
        showMessage(getString(resId));
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
