package app.media;

import config.PlatformConfig;

import util.PlatformUtil;

public abstract class FireTvDevice implements PlatformConfig {
   /**
    * Computed once when the class loads and false on every other device.
    */
   public static final boolean isAmazonFireTv;

   static {
      // Only the Amazon models AFTM and AFTB are matched.
      if ("Amazon".equals(PlatformUtil.MANUFACTURER) && ("AFTM".equals(PlatformUtil.MODEL) || "AFTB".equals(PlatformUtil.MODEL))) {
         isAmazonFireTv = true;
      } else {
         isAmazonFireTv = false;
      }

   }
}
