/*
 * Stores uploaded files on disk under a date-based folder, named by the SHA-256 of their content.
 * Each upload can stamp a red text watermark on the stored file and records its metadata through
 * StorageDao. The service returns AntdFile descriptors whose URL ends in the storage id. antdFiles
 * rebuilds those descriptors for stored ids, and file reads a stored file's bytes back and hands
 * them to HttpUtils.toFile with the original file name.
 */
package com.nortarix.core.sys.service;

import cn.hutool.core.img.ImgUtil;
import cn.hutool.crypto.SecureUtil;

import com.nortarix.commons.config.AppConfig;
import com.nortarix.commons.utils.HttpUtils;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.core.sys.dao.StorageDao;
import com.nortarix.core.sys.entity.QStorage;
import com.nortarix.core.sys.entity.Storage;
import com.nortarix.core.ui.antd.AntdFile;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 ** 文件存储
 */
@Service
@AllArgsConstructor
public class StorageService {
    private final AppConfig appConfig;
    private final StorageDao storageDao;
    public AntdFile upload(MultipartFile multipartFile, String pressText) throws IOException {
        String uploadPath = appConfig.getStorage().getUploadPath();
        String fileName = multipartFile.getOriginalFilename();
        String fileType = multipartFile.getContentType();
        long fileSize = multipartFile.getSize();
        // Directories are stripped before taking the text after the last dot: "a.tar.gz" gives
        // "gz", and "README" gives "" so no dot is appended below.
        String fileSuffix = StringUtils.substringAfterLast(FilenameUtils.getName(fileName), ".");
        try(InputStream inputStream = multipartFile.getInputStream();){
            // Hashing consumes the stream, so the bytes written below come separately from
            // getBytes. Identical content uploaded on the same day maps to the same path and
            // overwrites it, while each upload still adds its own Storage row.
            String sha256 = SecureUtil.sha256(inputStream);
            // The path has leading and trailing slashes and is concatenated straight after
            // uploadPath. Only this relative part plus the file name is recorded in the Storage
            // row.
            String filePath = DateFormatUtils.format(new Date(), "/yyyy/MM/dd/");
            String newFileName = sha256 + (StringUtils.isNotBlank(fileSuffix) ? "." + fileSuffix : "");
            FileUtils.forceMkdir(new File(uploadPath + filePath));
            final File file = new File(uploadPath + filePath + newFileName);
            FileUtils.writeByteArrayToFile(file, multipartFile.getBytes());


            // The literal text "undefined" counts as no watermark. Stamping rewrites the file in
            // place after hashing, so the stored sha256 describes the original upload, not the
            // watermarked file.
            if(StringUtils.isNotBlank(pressText) && !pressText.equals("undefined")){
                ImgUtil.pressText(//
                        file, file, pressText, //
                        Color.RED, new Font("黑体", Font.BOLD, 50), //水印的字体
                        0,  //x坐标修正值。 默认在中间，偏移量相对于中间偏移
                        0,  //y坐标修正值。 默认在中间，偏移量相对于中间偏移
                        1f //透明度：alpha 必须是范围 [0.0, 1.0] 之内（包含边界值）的一个浮点数字
                );
            }

            Storage storage = new Storage();
            storage.setFileName(fileName);
            storage.setFileType(fileType);
            storage.setFileSize(fileSize);
            storage.setFileSuffix(fileSuffix);
            storage.setFilePath(filePath+newFileName);
            storage.setSha256(sha256);
            // uid and url below read storage.getId() after add, so they depend on the id being set
            // once add returns.
            storageDao.add(storage);

            AntdFile antdFile = new AntdFile();
            antdFile.setUid(storage.getId()+"");
            antdFile.setName(fileName);
            antdFile.setStatus("done");
            antdFile.setUrl(SpringUtils.getUploadFilePath() + storage.getId());
            return antdFile;
        }
    }

    /**
     * Ids with no row are dropped silently, and an empty query result yields an empty list rather
     * than null.
     */
    public List<AntdFile> antdFiles(List<Long> ids){
        List<AntdFile> antdFiles = new ArrayList<>();
        List<Storage> storageList = storageDao.queryList(QStorage.storage.id.in(ids));
        if(CollectionUtils.isNotEmpty(storageList)){
            for(Storage storage:storageList) {
                AntdFile antdFile = new AntdFile();
                antdFile.setUid(storage.getId() + "");
                antdFile.setName(storage.getFileName());
                antdFile.setStatus("done");
                antdFile.setUrl(SpringUtils.getUploadFilePath() + storage.getId());
                antdFiles.add(antdFile);
            }
        }
        return antdFiles;
    }

    /**
     * A query that returns null fails at getFilePath with NullPointerException. The full file is
     * loaded into memory before being handed to HttpUtils.toFile.
     */
    public void file(long id) throws Exception{
        String uploadPath = appConfig.getStorage().getUploadPath();
        Storage storage = storageDao.query(id);
        String filePath = uploadPath + storage.getFilePath();
        HttpUtils.toFile(storage.getFileName(), FileUtils.readFileToByteArray(new File(filePath)));
    }
}
