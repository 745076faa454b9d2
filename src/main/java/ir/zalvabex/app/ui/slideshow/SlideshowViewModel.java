/*
 * Holds one fixed placeholder string in LiveData and hands it out as read-only LiveData through
 * getText.
 */
package ir.zalvabex.app.ui.slideshow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SlideshowViewModel extends ViewModel {

	private final MutableLiveData<String> mText;

	public SlideshowViewModel() {
		mText = new MutableLiveData<>();
		mText.setValue("This is slideshow fragment");
	}

	public LiveData<String> getText() {
		return mText;
	}
}
