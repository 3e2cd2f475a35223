package com.activity.unarmed.model;

import java.util.List;

/**
 * One page of a paged list.
 */
public class DataPage<T> {
    private int total;
    private List<T> rows;
}
