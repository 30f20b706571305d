/*
 * Wraps a single Image reference, stored as given and without a null check.
 */
package com.quaronia.gokudeli.data.events;

import com.quaronia.gokudeli.data.enumerable.Image;

public class ShowPhotoHiddenChangedEvent {
    public Image image;

    public ShowPhotoHiddenChangedEvent(Image image) {
        this.image = image;
    }
}
