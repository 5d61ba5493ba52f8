/*
 * Wraps a list of sorted entries and answers two lookups: the letter of a given row, and the first
 * row under a given letter, which a caller can scroll to.
 */
package com.dalnetra.cheku.widget.azlist;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the A-Z lists: holds the sorted entries and finds where a letter starts.
 */
public abstract class AZBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<AZItemEntity<T>> mDataList;

    public AZBaseAdapter(List<AZItemEntity<T>> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }

    public String getSortLetters(int position) {
        if (mDataList == null || position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position).getSortLetters();
    }

    public int getSortLettersFirstPosition(String letter) {
        if (mDataList == null) {
            return -1;
        }
        // Scans from the top, so the first matching row is returned; a null letter, or one that no
        // row has, gives -1.
        for (int i = 0; i < mDataList.size(); i++) {
            if (letter != null && letter.equals(mDataList.get(i).getSortLetters())) {
                return i;
            }
        }
        return -1;
    }
}
