/*
 * Inflates a view-binding layout and shows in its textSlideshow label whatever text
 * SlideshowViewModel publishes. It observes with the view's lifecycle owner, so updates stop once
 * the view is destroyed, and it holds the binding only between onCreateView and onDestroyView.
 */
package ir.zalvabex.app.ui.slideshow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ir.zalvabex.app.databinding.FragmentMyStoreProfileBinding;

public class MyStoreProfile extends Fragment {

	private FragmentMyStoreProfileBinding binding;

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		// ViewModelProvider(this) ties the model to this fragment, so it lives as long as the
		// fragment.
		SlideshowViewModel slideshowViewModel =
				new ViewModelProvider(this).get(SlideshowViewModel.class);

		binding = FragmentMyStoreProfileBinding.inflate(inflater, container, false);
		View root = binding.getRoot();

		final TextView textView = binding.textSlideshow;
		slideshowViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared so the fragment does not keep the destroyed view hierarchy alive.
		binding = null;
	}
}
