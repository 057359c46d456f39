/*
 * Favorites screen: onCreateView inflates its layout and, when online, asks UQIOnLineDatabaseE for
 * page 1 with 10 items, passing the handler for the reply. Otherwise it shows a no-network toast.
 * init then looks up the list view. The handler reads only the message code.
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

@SuppressLint("HandlerLeak")
public class ShouCangFragment extends Fragment {
    ListView mListView;
    View view;
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so root layout parameters from the XML are not applied.
        view = inflater.inflate(R.layout.fragment_shoucang, null);
        if (AppInfo.checkInternet(getActivity())) {// 返回true链接，返回false没链接
            // 获取列表数据
            UQIOnLineDatabaseE.getInstance().getShouCang(getActivity(), handler,1,10);
        } else {

            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
        }
        init();
        return view;
    }
    private void init(){
        mListView=(ListView)view.findViewById(R.id.shoucanglv);
    }

}
