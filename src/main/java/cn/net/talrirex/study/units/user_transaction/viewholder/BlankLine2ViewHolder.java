/*
 * Row holder that inflates the view_blank_dashed layout for a String item and overrides no
 * data-binding method.
 */
package cn.net.talrirex.study.units.user_transaction.viewholder;

import android.view.ViewGroup;

import cn.net.talrirex.study.R;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class BlankLine2ViewHolder extends BaseViewHolder<String>{
	 
	public BlankLine2ViewHolder(ViewGroup parent) {
		super(parent, R.layout.view_blank_dashed);
	}

}
