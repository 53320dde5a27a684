/*
 * Serializable holder of a single private string field named type, with no methods.
 */
package com.Models.batchdetails.sessiondetailsmodel;

import java.io.Serializable;

public class SessionIntroModel implements Serializable {

    private String type;

}
