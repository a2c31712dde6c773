package com.zentedex.generocitymerchant.fragments;

import android.support.v4.app.Fragment;

import com.zentedex.generocitymerchant.activities.BaseActivity;

/**
 * This class has common methods that can be used by all the fragment.
 */
public class BaseFragment extends Fragment {

    /**
     * This method can be used to check the internet connectivity.
     * @return the network availability.
     */
    public boolean isNetworkAvailable() {
        // getActivity() is null once the fragment is detached, so every helper checks it first.
        // While detached, no network is reported and the other calls do nothing. The cast assumes
        // the host is a BaseActivity; any other host throws ClassCastException.
        if (getActivity() != null) {
            return ((BaseActivity) getActivity()).isNetworkAvailable();
        }
        return false;
    }

    /**
     * This method can be used to show the progress dialog.
     */
    public void showProgressDialog() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog();
        }
    }

    /**
     * This method can be used to hide the progress dialog.
     */
    public void hideProgressDialog() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideProgressDialog();
        }
    }

    /**
     * This method can be used to show the toast.
     * @param message to get displayed
     */
    public void showToast(String message) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showToast(message);
        }
    }

    /**
     * This method can be used to request the Camera-Storage permission.
     */
    public void requestCameraStoragePermission() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).requestCameraStoragePermission();
        }
    }
}
