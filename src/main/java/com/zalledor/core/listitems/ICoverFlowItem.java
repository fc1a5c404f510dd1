package com.zalledor.core.listitems;

/**
 * An item the dashboard's cover flow shows: its picture and texts, and the id and provider of the
 * detail it opens.
 */
public interface ICoverFlowItem
{
  String getCoverFlowImage();

  String getTitle();

  String getSubTitle();

  String getID();

  int getProvider();
}
