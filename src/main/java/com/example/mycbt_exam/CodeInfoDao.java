/*
 * Storage contract for CodeInfo records keyed by application code.
 */
package com.example.mycbt_exam;

public interface CodeInfoDao {
    void upsert(CodeInfo info);

    CodeInfo get(String code);

    void delete(String code);

    int countAll();

    void clearAll();
}
