package com.elvenor.app.base;

/**
 * Adapter of an endless banner: with data it reports a very large count, and position p shows item
 * p % getDataCount().
 */
public class BaseCircleAdapter<T> extends BaseCsjAdapter<T> {

    /**
     * 实际数据条数
     */
    public int getDataCount() {
        return getData().size();
    }

    @Override
    public int getItemCount() {
        return getDataCount() > 1 ? Integer.MAX_VALUE / 2 : super.getItemCount();
    }

    @Override
    public T getItem(int position) {
        return getDataCount() == 0 ? null : getData().get(position % getDataCount());
    }
}
