/*
 * Stand-in for the CityPicker library (me.leefeng.citypicker 1.0): the listener that receives the
 * chosen place.
 */
package me.leefeng.citypicker;

public interface CityPickerListener {
    void getCity(String city);
}
