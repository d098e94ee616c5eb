package com.valrorio.app.framework.fragment;

/**
 * What a screen offers the presenters and listeners that work for it.
 */
public class FragmentListener {

    /**
     * The loading dialog, toasts and the fragment behind a view.
     */
    public interface UsualViewOperator {

        void showToast(String msg);

        void showLoadingDialog();

        void dismissLoadingDialog();

        UsualFragment getUsualFragment();
    }
}
