/*
 * A ViewModel with no fields or methods; it holds no state.
 */
package ir.zalvabex.app.ui.home;

import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {
}
