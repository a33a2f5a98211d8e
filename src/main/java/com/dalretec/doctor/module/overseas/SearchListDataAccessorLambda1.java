/*
 * Adapts SearchListDataAccessor.updatePagination to a raw rx Func1, casting each input to
 * SearchResultListModel and returning that method's result; any other input type throws
 * ClassCastException.
 */
package com.dalretec.doctor.module.overseas;

import com.dalretec.doctor.module.overseas.model.SearchResultListModel;

import rx.functions.Func1;

final class SearchListDataAccessorLambda1 implements Func1 {
    private final SearchListDataAccessor dataAccessor;

    SearchListDataAccessorLambda1(SearchListDataAccessor searchListDataAccessor) {
        this.dataAccessor = searchListDataAccessor;
    }

    @Override
    public Object call(Object obj) {
        return this.dataAccessor.updatePagination((SearchResultListModel) obj);
    }
}
