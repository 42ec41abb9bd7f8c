/*
 * Response wrapper: a KakaoMetaVo for counts and paging plus the list of KakaoDocumentVo hits.
 */
package fenmera.truck.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KakaoResultVo {
    @SerializedName("meta")
    public KakaoMetaVo meta;
    @SerializedName("documents")
    public List<KakaoDocumentVo> documents;
}
