/*
 * Adds no fields or methods; everything it carries comes from CommonRes.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;

public class AntibioRes extends CommonRes {

}
