/*
 * Gives JDBC access to RYBpdf.db in the root of external storage, a different file from the one
 * DBOpenHelter opens under RYB. Every call opens a fresh connection through CreateConn, which
 * returns null on failure. ExecuteUpdate binds all values as strings, runs the statement, closes
 * its connection, and returns the affected row count, or -99 on error. Both ExecuteQuery methods
 * return an open ResultSet, or null on failure, and leave the connection open while the caller
 * reads it.
 */
package com.calvatra.rongyibao.crud;

import android.os.Environment;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 *
 * 基于JDBC的数据库访问帮助类
 */
public class Dbhepler {
    public static final String mDbName =Environment.getExternalStorageDirectory().getPath() +File.separator+"RYBpdf.db";
    /**
     * Class.forName loads the org.sqlite.JDBC driver so DriverManager can resolve the jdbc:sqlite:
     * URL. Either exception is printed and turned into a null return.
     */
    public Connection CreateConn() {
        try {
            Class.forName("org.sqlite.JDBC");
            return DriverManager.getConnection("jdbc:sqlite:" + mDbName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int ExecuteUpdate(Object[] values, String sql){
        Connection conn = CreateConn();
        // -99 is kept apart from a real count: an update that matches nothing returns 0, while an
        // unreachable database returns -99.
        if (conn == null) return -99;
        PreparedStatement preStat = null;
        try {
            preStat = conn.prepareStatement(sql);
        } catch (SQLException e1) {
            e1.printStackTrace();
        }

        // JDBC parameters start at 1, so values[0] fills the first ? placeholder. Each value is
        // bound through toString, so a null element throws NullPointerException.
        for(int i=0;i<values.length;i++){
            try {
                preStat.setString(i+1, values[i].toString());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        int success;
        try {
            success = preStat.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
            success = -99;
        } finally {
            try {
                // Closing in finally releases the connection after both a successful and a failed
                // update.
                conn.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public ResultSet ExecuteQuery(String sql){
        Connection conn = this.CreateConn();
        if (conn == null) return null;
        ResultSet rs;
        try {
            // This version uses a plain Statement with no parameters, so the SQL must already
            // contain every value.
            Statement stat = conn.createStatement();
            rs= stat.executeQuery(sql);
        } catch (SQLException e) {
            e.printStackTrace();
            rs = null;
        }
        return rs;
    }

    public ResultSet ExecuteQuery(String sql,Object[] where){
        Connection conn = this.CreateConn();
        if (conn == null) return null;
        PreparedStatement preStat = null;
        try {
            preStat = conn.prepareStatement(sql);
        } catch (SQLException e1) {
            e1.printStackTrace();
        }

        // Binds the where values the same way as ExecuteUpdate: 1-based, each one as its toString
        // text.
        for(int i=0;i<where.length;i++){
            try {
                preStat.setString(i+1, where[i].toString());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        ResultSet rs;
        try {
            rs= preStat.executeQuery();
        } catch (SQLException e) {
            e.printStackTrace();
            rs = null;
        }
        return rs;
    }
}
