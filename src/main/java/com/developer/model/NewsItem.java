/*
 * Declares a serializable item offering a title and a picture address.
 */
package com.developer.model;

import java.io.Serializable;

public interface NewsItem extends Serializable{
    public String getNewsTitle();
    
    public String getPictureUrl();
}
