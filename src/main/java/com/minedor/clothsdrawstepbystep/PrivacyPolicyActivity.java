/*
 * Shows the privacy policy layout. Its back button goes to ViewClickRouter kind 4, and the back
 * key goes to ActivityDelegate kind 5 through the project's dispatcher.
 */
package com.minedor.clothsdrawstepbystep;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.draw.listeners.ViewClickRouter;
import compat.BaseActivity2;
import navigation.ActivityDelegate;

public class PrivacyPolicyActivity extends BaseActivity2 {

    /**
     * A hand-written binding: ids are resolved once in the constructor. findViewById infers
     * ImageView and TextView from the field types, so an id of another view type fails at this
     * lookup.
     */
    public static final class Views {
        public final View root;
        public final ImageView backButton;
        public final TextView policyText;

        public Views(View root) {
            this.root = root;
            backButton = root.findViewById(R.id.backButton);
            policyText = root.findViewById(R.id.txtPolicy);
        }
    }

    public Views binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent, so its root's layout attributes are not applied
        // until setContentView attaches it.
        binding = new Views(getLayoutInflater().inflate(R.layout.activity_privacy_policy, null, false));
        setContentView(binding.root);
        binding.backButton.setOnClickListener(new ViewClickRouter(4, this));
        getBackDispatcher().addCallback(new ActivityDelegate(this, true, 5));
    }
}
