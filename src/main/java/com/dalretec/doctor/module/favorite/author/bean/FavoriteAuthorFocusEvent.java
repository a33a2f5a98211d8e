/*
 * Event object carrying an author id and whether that author is now followed; as a BaseEvent it
 * exposes only these two read-only values.
 */
package com.dalretec.doctor.module.favorite.author.bean;

import com.dalretec.doctor.event.BaseEvent;

public class FavoriteAuthorFocusEvent implements BaseEvent {

    private final int authorId;
    private boolean focused;

    public FavoriteAuthorFocusEvent(int authorId, boolean focused) {
        this.authorId = authorId;
        this.focused = focused;
    }

    public boolean isFocused() {
        return focused;
    }

    public int getAuthorId() {
        return authorId;
    }
}
