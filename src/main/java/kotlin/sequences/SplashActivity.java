package kotlin.sequences;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.BaseActivity;

import da.fire.service.R;

/**
 * Shows the app's name, starts the home screen and closes.
 */
public class SplashActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
