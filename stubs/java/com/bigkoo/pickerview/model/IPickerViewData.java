// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.model;

/** An item that gives the picker the text to show for it. */
public interface IPickerViewData {

    String getPickerViewText();
}
