/*
 * Gives each item view a holder object. When initView runs on a view, the subclass builds the
 * holder, which is kept as a tag on that view. Every fillView call reads the holder back and
 * passes it to the subclass's fillView.
 */
package com.valrorio.app.module.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.valrorio.app.car.peccancy.R;

/**
 * 快速工具类,泛型不会页面间传递,整个页面内泛型定义唯一
 *
 * @param <T> -- 页面内数据对应Data泛型
 * @param <H> -- 页面内Item对应ViewHolder泛型
 */
public abstract class QuickViewHolderAdapter<T, H> extends QuickAdapter<T>
{
	@Override
	protected final void initView(View convertView)
	{
		H viewHolder = initAndHolder(convertView);
		convertView.setTag(R.id.tagOfAdapterHolder, viewHolder);
	}

	@Override
	public final void fillView(int position, View convertView, ViewGroup parent, T data)
	{
		fillView(position, convertView, parent, data, getHolderOf(convertView));
	}

	/**
	 * 初始化view,并返回viewHolder对象
	 * @param convertView
	 * @return
	 */
	protected abstract H initAndHolder(View convertView);

	protected abstract void fillView(int position, View convertView, ViewGroup parent, T data, H holder);

	protected final H getHolderOf(View convertView)
	{
		// The cast is unchecked, and views never passed through initView return null here.
		return (H) convertView.getTag(R.id.tagOfAdapterHolder);
	}
}
