/*
 * Shared static settings: screen size, list row height, a store link, and two index-aligned string
 * arrays that set how many list items exist.
 */
package com.cyromex.general;

public class GeneralInfo
{
 public static int SCREEN_WIDTH = 240;
 public static int SCREEN_HEIGHT = 400;
 public static int LIST_ITEM_HEIGHT = 70;
 public static String MORE_APPS = "http://store.ovi.com/publisher/ExamplePublisher/" ;
 public static String mImageDescription[] = 
     {
     "avengers_barton","avengers_captain","avengers_coulson",
     "avengers_fury","avengers_hulk","avengers_iron","avengers_loki",
     "avengers_maria","avengers_natasha","avengers_selvig","avengers_thor",
     };
 /**
  * Short labels in the same order as mImageDescription; both arrays hold eleven entries.
  */
 public static String mImageDescription1[] = {"Barton","Captain","Coulson",
     "Fury","Hulk","Iron","Loki","Maria","Natasha","Selvig","Thor"};
 /**
  * Set once when the class loads, so it stays 11 even if mImageDescription is later reassigned.
  */
 public static int NO_OF_LIST_ITEM = mImageDescription.length;
 
 }
