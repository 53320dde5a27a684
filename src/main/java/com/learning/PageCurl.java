package com.learning;

/**
 * Interface for views that can show a "page curl" effect by partially hiding themselves based on a
 * 'curl factor'.
 */
interface PageCurl {
  /**
   * @param curl Curl factor; negative values also draw the folded-over part of the page
   */
  void setCurlFactor(float curl);
}
