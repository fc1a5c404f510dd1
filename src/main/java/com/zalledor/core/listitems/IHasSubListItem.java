/*
 * Items report an int sub-list kind that has three named constant values.
 */
package com.zalledor.core.listitems;

public interface IHasSubListItem
{
  public static final int HAS_DETAIL = 0;
  public static final int HAS_LIST = 1;
  public static final int HAS_URL = 2;

  int hasSubList();
}
