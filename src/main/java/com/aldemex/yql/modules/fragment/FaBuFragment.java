/*
 * Shows a list of published items. On creation, if the device is connected, it asks
 * UQIOnLineDatabaseE for data, passing its Handler and the arguments 1 and 10; otherwise it shows
 * a not-connected toast. The Handler only defers to the base implementation. init looks up the
 * ListView after the request has been started.
 */
package com.aldemex.yql.modules.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseE;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;

/**
 * Silences lint's warning about a non-static inner Handler subclass that holds a reference to the
 * fragment.
 */
@SuppressLint("HandlerLeak")
public class FaBuFragment extends Fragment {

    View view;

    ListView mListView;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's layout_ attributes are not resolved
        // against a container.
        view = inflater.inflate(R.layout.fragment_fabu,null);

        boolean isConnected = AppInfo.checkInternet(getActivity());
        if(isConnected){
            UQIOnLineDatabaseE.getInstance().getFaBu(getActivity(), handler, 1, 10);
        }else{
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
        }

        init();

        return view;
    }

    /**
     * View初始化
     */
    private void init() {
        mListView = (ListView) view.findViewById(R.id.fabulv);
    }

}
