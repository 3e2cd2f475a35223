package com.activity.unarmed.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.activity.unarmed.model.CallackModel;

/**
 * What every assessment page shares: its context, the host that takes its result, toasts, and
 * fetchData, called when the page comes on screen.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected FragmentInteraction listterner;

    /** The host's side: a page hands it its result, or null when the page is not complete. */
    public interface FragmentInteraction {
        void getDate(CallackModel model);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) context;
        }
    }

    protected abstract void fetchData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            fetchData();
        }
    }

    public void tastyToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
