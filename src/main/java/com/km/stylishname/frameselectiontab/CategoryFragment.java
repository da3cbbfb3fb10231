package com.km.stylishname.frameselectiontab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.km.stylishname.R;

public class CategoryFragment extends Fragment {

	private AutofitRecyclerView recyclerView;
	private TemplateCategory category;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		recyclerView = (AutofitRecyclerView) inflater.inflate(
				R.layout.list_fragment, container, false);
		return recyclerView;
	}

	/**
	 * Sets the category whose templates are shown
	 * 
	 * @param category
	 */
	public void setCategory(TemplateCategory category) {
		// This must be set before onActivityCreated(Bundle) runs, because that method reads category.templates and
		// throws on a null category.
		this.category = category;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// This replaces the two-column layout manager that AutofitRecyclerView already set.
		recyclerView.setLayoutManager(new GridLayoutManager(recyclerView
				.getContext(), 2));

		recyclerView.setAdapter(new TemplateAdapter(recyclerView.getContext(),
				category.templates));
	}
}
