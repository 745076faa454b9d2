/*
 * Shows a fixed series of full-screen images in a ViewPager2, then moves a new user on to the
 * wizard. onCreate sets up an inline adapter whose position indexes straight into the slide array.
 * The Next button reads the pager's current position and either advances one slide or leaves. The
 * array alone sets both the slide count and their order.
 */
package ir.zalvabex.app.intro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ir.zalvabex.app.R;
import ir.zalvabex.app.wizard.WizardActivity;

/**
 * Slides shown to a new user before the wizard. Next moves one slide; on the last it opens the
 * wizard.
 */
public class IntroSliderActivity extends AppCompatActivity {
    /**
     * Display order; adding or removing an entry changes the page count and the point where Next
     * leaves for the wizard.
     */
    private final int[] _slides = {R.drawable.slide1, R.drawable.slide_car, R.drawable.slide_mechanic,
            R.drawable.slide_sailer, R.drawable.slide_map, R.drawable.slide_question};
    private ViewPager2 _viewPager;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, IntroSliderActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_slider);
        _viewPager = findViewById(R.id.viewPager);
        _viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slide_item_container, parent, false);
                // ViewHolder is abstract, hence the empty anonymous subclass; the image is found
                // again at bind time instead of being cached in the holder.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageView imageSlide = holder.itemView.findViewById(R.id.imageSlide);
                imageSlide.setImageResource(_slides[position]);
            }

            @Override
            public int getItemCount() {
                return _slides.length;
            }
        });
        findViewById(R.id.btnNext).setOnClickListener(btnNext_click);
    }

    private final View.OnClickListener btnNext_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With six slides, pressing Next on index 5 gives next = 6, which is not below 6, so
            // the wizard opens. finish removes this screen so Back does not return to the slides.
            int next = _viewPager.getCurrentItem() + 1;
            if (next < _slides.length)
                _viewPager.setCurrentItem(next);
            else {
                WizardActivity.start(IntroSliderActivity.this);
                finish();
            }
        }
    };
}
