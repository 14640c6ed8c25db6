// Stand-in for Android-PickerView's com.bigkoo.pickerview.model.IPickerViewData (not served here): the text
// a picker shows for an item.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
