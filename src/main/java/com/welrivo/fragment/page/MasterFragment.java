/*
 * Abstract base fragment that requires subclasses to implement an onVisible hook.
 */
package com.welrivo.fragment.page;

import androidx.fragment.app.Fragment;

public abstract class MasterFragment extends Fragment {
    public abstract void onVisible();

}
