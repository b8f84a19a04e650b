package compat;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.backpress.OnBackPressedDispatcher;

/**
 * Base of every screen. Owns the project's back dispatcher: each screen registers its ActivityDelegate
 * there, the back key and the screens' back buttons go through dispatchOnBackPressed(), and the
 * platform's back runs only when no callback is enabled.
 */
public class BaseActivity2 extends AppCompatActivity {

    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(() -> super.onBackPressed());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 33 and later the dispatcher registers its platform callback while a callback is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            backDispatcher.backInvokedDispatcher = getOnBackInvokedDispatcher();
        }
    }

    public OnBackPressedDispatcher getBackDispatcher() {
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        backDispatcher.dispatchOnBackPressed();
    }
}
