/*
 * Shows one saved drawing, decoded from the file path in the "path" extra, and sends its back,
 * share and delete buttons to one ViewClickRouter of kind 3. imagePath stays on the activity
 * because DeletePreviewClick reads it to find the file it deletes.
 */
package com.minedor.clothsdrawstepbystep;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import app.draw.listeners.ViewClickRouter;
import compat.BaseActivity2;
import helpers.ActivityHelper;
import navigation.ActivityDelegate;
import views.PreviewViews;

/** One saved drawing (extra "path"): back, share and delete. */
public class PreviewActivity extends BaseActivity2 {
    public PreviewViews binding;
    public String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PreviewViews.inflate(getLayoutInflater());
        setContentView(binding.root);
        new ActivityHelper(this);
        // Registered as enabled, this callback receives the back key instead of the platform's
        // default back, as BaseActivity2 dispatches it.
        getBackDispatcher().addCallback(new ActivityDelegate(this, true, 4));
        imagePath = getIntent().getStringExtra("path");
        // With no extra the image stays empty; if the file cannot be decoded, decodeFile returns
        // null and the view shows nothing.
        if (imagePath != null) {
            binding.drawingImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }
        ViewClickRouter router = new ViewClickRouter(3, this);
        binding.backButton.setOnClickListener(router);
        binding.shareButton.setOnClickListener(router);
        binding.deleteButton.setOnClickListener(router);
    }
}
