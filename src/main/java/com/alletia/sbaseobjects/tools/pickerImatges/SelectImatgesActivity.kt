/*
 * Key strings for passing picker results, preselected file paths, multi-file selection and a
 * maximum file count.
 */
package com.alletia.sbaseobjects.tools.pickerImatges

const val EXTRA_PATH_RESULT = "list"
const val EXTRA_PATH_SELECTED_FILES = "path_selected_files"
const val EXTRA_MULTIFILE_ENABLE = "enable_multifile_selection"
const val EXTRA_MAX_NUM_FILES = "max_num_files"
