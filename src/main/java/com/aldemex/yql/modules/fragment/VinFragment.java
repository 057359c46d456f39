/*
 * Shows the VIN history screen: onCreateView inflates vin_history_fragment into the container
 * without attaching it and returns it, with no other logic.
 */
package com.aldemex.yql.modules.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.BaseFragment;

public class VinFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		return inflater.inflate(R.layout.vin_history_fragment,
				container, false);
	}


}
