/*
 * ButterKnife binder for the web view screen. It finds the title text view and the WebView by id
 * and assigns them to the activity's fields, then wires the two close buttons to their listeners.
 * findRequiredView throws when an id is missing from the layout, and the quoted field or method
 * name appears in its message.
 */
package com.valvotra.minidai.activity.creditcard;

import android.view.View;

import butterknife.ButterKnife;

import com.valvotra.minidai.R;

public class ProductWebViewActivity$$ViewBinder<T extends ProductWebViewActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.mytitles, "field 'mytitles'");
		target.mytitles = finder.castView(view, R.id.mytitles, "field 'mytitles'");
		view = finder.findRequiredView(source, R.id.submitImmWeb, "field 'submitImmWeb'");
		target.submitImmWeb = finder.castView(view, R.id.submitImmWeb, "field 'submitImmWeb'");
		((View) finder.findRequiredView(source, R.id.getmyaction_close, "method 'getmyactionClose'")).setOnClickListener(new ProductWebViewBackClickListener(this, target));
		((View) finder.findRequiredView(source, R.id.getmyaction_close2, "method 'getmyactionClose2'")).setOnClickListener(new ProductWebViewCloseClickListener(this, target));
	}

	@Override
	public void unbind(T target) {
		// unbind clears only the two fields; the click listeners remain on their views.
		target.mytitles = null;
		target.submitImmWeb = null;
	}
}
