/*
 * Runs upload, download, image watermarking and file listing through the HTTP API against the
 * configured upload path. The upload helper sends a multipart request and unwraps the file
 * description, which carries name, status, uid and url. The tests follow that url back to the
 * bytes or look up the SYS_STORAGE row by uid to check the stored metadata.
 */
package com.nortarix;

import cn.hutool.crypto.SecureUtil;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 文件上传、下载、列表
 */
@SuppressWarnings("unchecked")
class StorageTest extends BaseTest {

    @Test
    void uploadedFileDownloadsTheSameBytesWithItsName() {
        // The unique suffix makes the content, and so its hash, differ between runs.
        byte[] bytes = ("你好 " + unique("file")).getBytes(StandardCharsets.UTF_8);
        Map<String, Object> antdFile = upload("说明.txt", bytes, null);
        assertThat(antdFile).containsEntry("name", "说明.txt").containsEntry("status", "done");
        // The download url is derived from the storage row id returned as uid.
        assertThat((String) antdFile.get("url")).isEqualTo("/api/sys/file/" + antdFile.get("uid"));

        ResponseEntity<byte[]> download = rest.getForEntity((String) antdFile.get("url"), byte[].class);
        assertThat(download.getBody()).isEqualTo(bytes);
        // The non-ASCII name must survive in Content-Disposition.
        assertThat(download.getHeaders().getContentDisposition().getFilename()).isEqualTo("说明.txt");
        // uid arrives as a string, so it is converted to Long to match the id column.
        Map<String, Object> row = jdbc.queryForMap("select * from SYS_STORAGE where id = ?", Long.valueOf((String) antdFile.get("uid")));
        // The stored sha256 must equal the hex digest Hutool computes over the same bytes.
        assertThat(row).containsEntry("fileName", "说明.txt").containsEntry("fileSuffix", "txt")
                .containsEntry("fileSize", (long) bytes.length).containsEntry("sha256", SecureUtil.sha256(new ByteArrayInputStream(bytes)));
        // 文件名中的路径不进入存放路径
        Map<String, Object> pathName = upload("a.txt/../../b", bytes, null);
        // The stored path is three numeric directories followed by 64 lowercase hex characters
        // (the length of a SHA-256 hex digest), so no part of the supplied name appears in it.
        assertThat(jdbc.queryForObject("select filePath from SYS_STORAGE where id = ?", String.class, Long.valueOf((String) pathName.get("uid"))))
                .matches("/\\d{4}/\\d{2}/\\d{2}/[0-9a-f]{64}");
    }

    @Test
    void pressTextIsDrawnOnTheStoredImage() throws Exception {
        // A new TYPE_INT_RGB image starts all black, so any pure red pixel afterwards must come
        // from the watermark.
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Map<String, Object> antdFile = upload("logo.png", png.toByteArray(), "水印Mark");
        byte[] stored = rest.getForEntity((String) antdFile.get("url"), byte[].class).getBody();
        BufferedImage pressed = ImageIO.read(new ByteArrayInputStream(stored));
        assertThat(pressed.getWidth()).isEqualTo(320);
        assertThat(pressed.getHeight()).isEqualTo(200);
        // The size is kept but the bytes differ, so the stored file is a re-encoded image rather
        // than the upload.
        assertThat(stored).isNotEqualTo(png.toByteArray());
        // 原图全黑，水印画上了红色的字
        assertThat(IntStream.range(0, 320 * 200).filter(i -> pressed.getRGB(i % 320, i / 320) == Color.RED.getRGB()).count()).isPositive();
    }

    @Test
    void antdFilesListsTheFilesOfTheIds() {
        Map<String, Object> first = upload("a.txt", "a".getBytes(), null);
        Map<String, Object> second = upload("b.txt", "b".getBytes(), null);
        // Ids are joined with a comma into one query parameter, and no token is sent.
        List<Map<String, Object>> files = (List<Map<String, Object>>) ok(get("/api/sys/antdFiles?ids=" + first.get("uid") + "," + second.get("uid"), null));
        assertThat(files).extracting(file -> file.get("name")).containsExactlyInAnyOrder("a.txt", "b.txt");
        assertThat(files).extracting(file -> file.get("url")).containsExactlyInAnyOrder(first.get("url"), second.get("url"));
    }

    /**
     * The anonymous ByteArrayResource overrides getFilename because the plain resource has none,
     * and the multipart part needs the name the server stores.
     */
    private Map<String, Object> upload(String fileName, byte[] bytes, String pressText) {
        MultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
        body.add("file", new ByteArrayResource(bytes) {
            @Override
            public String getFilename() {
                return fileName;
            }
        });
        // pressText is sent only when given, so plain uploads carry just the file part.
        if (pressText != null) {
            body.add("pressText", pressText);
        }
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        // The unwrapped data is the file description whose uid and url the tests reuse.
        return (Map<String, Object>) ok(rest.postForObject("/api/sys/upload", new HttpEntity<>(body, headers), Map.class));
    }
}
