/*
 * REST endpoints under /api/sys for files: upload with optional watermark text, download by id,
 * and look up several files for antd upload lists. Each call delegates to StorageService and wraps
 * the result in Result, except download, which writes to the response itself.
 */
package com.nortarix.core.sys.controller;

import com.nortarix.commons.web.Result;
import com.nortarix.core.sys.service.StorageService;

import java.io.IOException;
import java.util.List;

import lombok.AllArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件：上传、下载(url为SpringUtils.getUploadFilePath() + id)、列表
 */
@RestController
@RequestMapping("/api/sys")
@AllArgsConstructor
public class StorageController {

    private final StorageService storageService;

    @PostMapping("/upload")
    public Result upload(@RequestParam("file") MultipartFile file, String pressText) throws IOException {
        return Result.success(storageService.upload(file, pressText));
    }

    @GetMapping("/file/{id}")
    public void file(@PathVariable long id) throws Exception {
        storageService.file(id);
    }

    @GetMapping("/antdFiles")
    public Result antdFiles(@RequestParam List<Long> ids) {
        return Result.success(storageService.antdFiles(ids));
    }
}
