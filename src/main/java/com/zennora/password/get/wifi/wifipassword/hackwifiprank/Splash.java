/*
 * Shows a splash layout with a spinning progress bar, then after three seconds opens MainActivity
 * without a transition animation and closes itself. The delayed Runnable is posted in onCreate and
 * removed in onDestroy through the same handler and navigateRunnable fields.
 */
package com.zennora.password.get.wifi.wifipassword.hackwifiprank;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.h.e;

public class Splash extends AppCompatActivity {

    ProgressBar progressBar;

    private Handler handler;
    private Runnable navigateRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        progressBar = findViewById(R.id.progress);
        // The bar's indeterminate animation is drawn by an e instance instead of the layout's
        // default drawable.
        Drawable circleFffMiddle = new e();
        progressBar.setIndeterminateDrawable(circleFffMiddle);

        // A Handler built with no argument uses the current thread's looper, here the main thread,
        // so run() executes on the UI thread.
        handler = new Handler();
        navigateRunnable = new Runnable() {
            public void run() {
                Intent intent = new Intent(Splash.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                // Finishing drops the splash from the back stack, so Back from MainActivity does
                // not return to it.
                Splash.this.finish();
            }
        };
        // The runnable is kept in a field so onDestroy can remove this exact instance.
        handler.postDelayed(navigateRunnable, 3000);
    }

    @Override
    public void onResume() {
        super.onResume();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Leaving before the delay ends cancels the move to MainActivity.
        handler.removeCallbacks(navigateRunnable);
        super.onDestroy();
    }

}
