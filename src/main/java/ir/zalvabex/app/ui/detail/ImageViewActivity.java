/*
 * Shows one image full screen in a zoomable view, loading the URL passed in the "image" intent
 * extra with Picasso. If loading fails, a placeholder drawable is shown instead, and the back
 * button closes the screen.
 */
package ir.zalvabex.app.ui.detail;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ir.zalvabex.app.R;

public class ImageViewActivity extends AppCompatActivity {

    private ZoomageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        this.imageView = findViewById(R.id.imageView);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String image = getIntent().getStringExtra("image");
        // Only the failure callback does anything; it replaces the image with the library's
        // no-image drawable.
        Picasso.get().load(image).noFade().into(this.imageView, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                imageView.setImageResource(com.welrivo.R.drawable.ic_post_no_image);
            }
        });

    }
}
