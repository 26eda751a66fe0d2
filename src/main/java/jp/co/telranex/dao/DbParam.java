/*
 * Empty parameter holder taken by the select and update methods of AbstractDao.
 */
package jp.co.telranex.dao;

public class DbParam {
}
