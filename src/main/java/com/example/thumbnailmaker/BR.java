package com.example.thumbnailmaker;

/** Variable ids of the data-binding layouts (normally generated); LayoutMainTabItemBindingImpl uses 1 and 3. */
public class BR {
  public static final int _all = 0;
  public static final int data = 1;
  public static final int selection = 3;
}
